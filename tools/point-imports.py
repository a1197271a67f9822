#!/usr/bin/env python3
"""Points imports of shared helpers from invented packages at the one package that declares them.
Callers name the same helper under many packages (views.ViewInflater, app.view.ViewInflater, ...);
M maps a simple name to its home. Run from src/main/java; idempotent. Add a row when a helper gets a home."""
import os,re,sys
M={'unjustifiedSilence':'errors','dpToPx':'dimens','setTextColorRes':'views','collectLatestFragmentLifecycleFlow':'flows',
'collectLatestLifecycleFlow':'flows','toStateFlow':'flows','showView':'views','hideView':'views','showToast':'views','isRtl':'views',
'hideKeyboard':'views','getCoinName':'app.ui3','loadCurrencyIcon':'app.ui3','formatAmount':'app.ui3','formatIso':'utils',
'backPress':'app.ext','ColorResolver':'colors','isPersian':'localization','showErrorSnackbar':'snackbar','findCachedView':'views',
'findCachedViewById':'views','getCachedView':'views','debounce':'views','ViewUtils':'views','SnackbarUtil':'views','StringUtils':'text','AndroidUtils':'app.util','ColorResources':'colors','addStepToPrice':'app.ui3','copyToClipboard':'app.util','trackEvent':'app.util.AppHelpers','BindingAdapters':'app.ui3','handlePagedListWithPageType':'app.ext','handlePagedListShowLoading':'app.ext','CollectionUtils':'collections'}
keepok={'app.ui3','app.ext'}
n=0
for r,_,fs in os.walk('.'):
  for f in fs:
    if not f.endswith(('.kt','.java')): continue
    p=os.path.join(r,f); t=open(p,encoding='utf-8').read()
    def rep(m):
      global n
      pkg,name,semi=m.group(1),m.group(2),m.group(3)
      if name not in M or pkg==M[name]: return m.group(0)
      if pkg in ('surveyoptions','app.util3.AppHelpers.Companion') or (name=='trackEvent' and p.endswith('.java')) or pkg.startswith('im.crisp') or pkg.startswith('kotlinx.coroutines') or pkg.startswith('androidx') or (pkg.startswith('com.') and not pkg.startswith('com.instabug')): return m.group(0)
      n+=1; return 'import %s.%s%s'%(M[name],name,semi)
    t2=re.sub(r'^import ([a-z][\w.]*)\.(\w+)(;?)$',rep,t,flags=re.M)
    # drop a duplicate import line produced by the rewrite
    if t2!=t:
      seen=set(); out=[]
      for l in t2.split('\n'):
        if l.startswith('import ') and l in seen: continue
        if l.startswith('import '): seen.add(l)
        out.append(l)
      open(p,'w',encoding='utf-8').write('\n'.join(out))
print(n)
